/*
 * Wraps a list of authorizations.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationsResponse {

    private List<Authorization> authorizations;

    /**
     * Creates an empty list when none is set, so callers always get a list and never null.
     */
    public List<Authorization> getAuthorizations() {
        if (authorizations == null) {
            authorizations = new ArrayList<>();
        }
        return authorizations;
    }

    public void setAuthorizations(List<Authorization> authorizations) {
        this.authorizations = authorizations;
    }
}
