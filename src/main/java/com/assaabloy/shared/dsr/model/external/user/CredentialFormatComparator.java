/*
 * Compares value() strings lexicographically, so MAGNETIC_TRACK_2 sorts before PIN_CODE, which
 * sorts before PROX_RAW.
 */
package com.assaabloy.shared.dsr.model.external.user;

import java.util.Comparator;

/** Orders credential formats by name. */
public class CredentialFormatComparator implements Comparator<CredentialFormat> {

    @Override
    public int compare(CredentialFormat first, CredentialFormat second) {
        return first.value().compareTo(second.value());
    }
}
