/*
 * Carries the server version and build number as text, plus a list of ModuleVersion entries, for
 * an XML response.
 */
package com.assaabloy.shared.dsr.model.parameter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/** Named apart from the wrapper element of the operation with the same name. */
@XmlType(name = "GetVersionInfoResponse")
public class GetVersionInfoResponse {

    private String serverVersion;
    private String serverBuildNumber;
    private List<ModuleVersion> moduleVersionList;

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getServerBuildNumber() {
        return serverBuildNumber;
    }

    public void setServerBuildNumber(String serverBuildNumber) {
        this.serverBuildNumber = serverBuildNumber;
    }

    public List<ModuleVersion> getModuleVersionList() {
        // Creates the list on first read, so the getter never returns null and callers, JAXB
        // included, can add entries to the list it returns; after setModuleVersionList(null) the
        // next call creates a fresh empty list.
        if (moduleVersionList == null) {
            moduleVersionList = new ArrayList<>();
        }
        return moduleVersionList;
    }

    public void setModuleVersionList(List<ModuleVersion> moduleVersionList) {
        this.moduleVersionList = moduleVersionList;
    }
}
