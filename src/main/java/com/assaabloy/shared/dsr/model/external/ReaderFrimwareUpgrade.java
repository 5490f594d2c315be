/*
 * Holds a list of (firmware info, upgrade config) pairs and maps it to XML through a JAXB adapter.
 * When marshalling, ExecutionAdapter turns each Pair into an Execution bean with the two parts as
 * properties; when unmarshalling, it builds a Pair back from each Execution. The list getter
 * carries the adapter and creates an empty list on demand.
 */
package com.assaabloy.shared.dsr.model.external;

import com.assaabloy.stg.commons.collections.Pair;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/** The reader firmware upgrades to run: one (firmware info, upgrade config) pair per reader. */
public class ReaderFrimwareUpgrade {

    /**
     * Each pair holds the firmware info first and the upgrade config second.
     */
    private List<Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> lstReaderFirmwareUpgradeExecution;

    /**
     * Placed on the getter of a list, so JAXB applies the adapter to each element; the lazy empty
     * list means the getter never returns null.
     */
    @XmlJavaTypeAdapter(ExecutionAdapter.class)
    public List<Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> getLstReaderFirmwareUpgradeExecution() {
        if (lstReaderFirmwareUpgradeExecution == null) {
            lstReaderFirmwareUpgradeExecution = new ArrayList<>();
        }
        return lstReaderFirmwareUpgradeExecution;
    }

    public void setLstReaderFirmwareUpgradeExecution(
            List<Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> lstReaderFirmwareUpgradeExecution) {
        this.lstReaderFirmwareUpgradeExecution = lstReaderFirmwareUpgradeExecution;
    }

    /** XML form of one pair (Pair has no no-arg constructor, so JAXB cannot bind it directly). */
    @XmlType(name = "readerFirmwareUpgradeExecution")
    public static class Execution {

        /**
         * Either part may be null; the adapter copies both across without checks.
         */
        private ReaderFirmwareInfo readerFirmwareInfo;
        private ReaderFirmwareUpgradeConfig readerFirmwareUpgradeConfig;

        public ReaderFirmwareInfo getReaderFirmwareInfo() {
            return readerFirmwareInfo;
        }

        public void setReaderFirmwareInfo(ReaderFirmwareInfo readerFirmwareInfo) {
            this.readerFirmwareInfo = readerFirmwareInfo;
        }

        public ReaderFirmwareUpgradeConfig getReaderFirmwareUpgradeConfig() {
            return readerFirmwareUpgradeConfig;
        }

        public void setReaderFirmwareUpgradeConfig(ReaderFirmwareUpgradeConfig readerFirmwareUpgradeConfig) {
            this.readerFirmwareUpgradeConfig = readerFirmwareUpgradeConfig;
        }
    }

    public static class ExecutionAdapter
            extends XmlAdapter<Execution, Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> {

        @Override
        public Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig> unmarshal(Execution execution) {
            // Builds a Pair straight from the two properties; if a part is missing from the XML,
            // its slot in the Pair is null.
            return new Pair<>(execution.getReaderFirmwareInfo(), execution.getReaderFirmwareUpgradeConfig());
        }

        @Override
        public Execution marshal(Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig> pair) {
            // Takes getFirst as the firmware info and getSecond as the upgrade config, the same
            // order that unmarshal uses, so a round trip keeps each part in its slot.
            Execution execution = new Execution();
            execution.setReaderFirmwareInfo(pair.getFirst());
            execution.setReaderFirmwareUpgradeConfig(pair.getSecond());
            return execution;
        }
    }
}
