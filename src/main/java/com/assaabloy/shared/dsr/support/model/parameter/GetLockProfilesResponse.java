/*
 * Wraps the names of lock profiles as a response; the list is created empty on first access.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.ArrayList;
import java.util.List;

public class GetLockProfilesResponse {

    private List<String> lockProfiles;

    public GetLockProfilesResponse() {
    }

    public GetLockProfilesResponse(List<String> lockProfiles) {
        this.lockProfiles = lockProfiles;
    }

    public List<String> getLockProfiles() {
        // After a null or missing list, the getter stores and returns a new empty list.
        if (lockProfiles == null) {
            lockProfiles = new ArrayList<>();
        }
        return lockProfiles;
    }

    public void setLockProfiles(List<String> lockProfiles) {
        this.lockProfiles = lockProfiles;
    }
}
