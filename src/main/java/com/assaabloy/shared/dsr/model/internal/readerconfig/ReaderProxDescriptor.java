package com.assaabloy.shared.dsr.model.internal.readerconfig;

// Prox descriptor table of a reader (used as a type only).
public class ReaderProxDescriptor {
}
