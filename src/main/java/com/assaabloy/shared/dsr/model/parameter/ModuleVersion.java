/*
 * Holds the name, version and build number of one module as three independent strings, all null
 * until set and none checked.
 */
package com.assaabloy.shared.dsr.model.parameter;

public class ModuleVersion {

    /**
     * Entries of this type fill GetVersionInfoResponse's module list, next to the server's own
     * version and build number.
     */
    private String moduleName;
    private String moduleVersion;
    private String moduleBuildNumber;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getModuleBuildNumber() {
        return moduleBuildNumber;
    }

    public void setModuleBuildNumber(String moduleBuildNumber) {
        this.moduleBuildNumber = moduleBuildNumber;
    }
}
