/*
 * A JSON REST client for the MSF bridge. Each URL is the msf.bridge.url setting plus a path, so
 * setDsrProperties and setDoorEventInterface must both be called before use. Visitor and access
 * group calls first keep only the ids that the DoorEventInterface reports as MSF offline doors,
 * and send nothing when none are left. The visitor and status calls catch RestClientException. The
 * access group, OTP, audit trail and credential calls let it reach the caller.
 */
package com.dsr.shared.msf.helper;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.util.DsrProperties;
import com.dsr.shared.msf.utils.MsfUtils;

/** REST (JSON) client of the MSF bridge, at the address of the setting msf.bridge.url. */
public class MsfHelper {

    private static final Logger LOGGER = LogManager.getLogger(MsfHelper.class);
    private static final String URL_KEY = "msf.bridge.url";
    /**
     * Type tokens that let RestTemplate read JSON bodies into typed maps despite generic erasure.
     */
    private static final ParameterizedTypeReference<Map<String, Object>> OBJECT_MAP =
            new ParameterizedTypeReference<Map<String, Object>>() { };
    private static final ParameterizedTypeReference<Map<String, String>> STRING_MAP =
            new ParameterizedTypeReference<Map<String, String>>() { };

    /**
     * One RestTemplate per helper, shared by all its calls.
     */
    private final RestTemplate restTemplate = new RestTemplate();
    private DoorEventInterface doorEventInterface;
    private DsrProperties dsrProperties;

    /**
     * Sends the visitor operation for the users on the authorization's MSF offline doors; an authorization without such
     * a door sends nothing. A bridge failure is only logged.
     */
    public void checkAndAddMSFVisitor(Authorization internalAuth, List<String> userIds, MsfUtils.OPERATIONS operation,
            boolean unused) {
        // Keeps only the authorization's doors that are MSF offline; an unknown id counts as not
        // offline.
        List<String> doorIds = msfOfflineDoors(internalAuth.getAuthorizedDoorIds());
        if (doorIds.isEmpty()) {
            return;
        }
        Map<String, Object> visitor = new HashMap<>();
        visitor.put("operation", operation.name());
        visitor.put("doorIds", doorIds);
        visitor.put("userIds", userIds);
        // DELETE is sent as HTTP DELETE with the same body; every other operation is sent as POST.
        HttpMethod method = operation == MsfUtils.OPERATIONS.DELETE ? HttpMethod.DELETE : HttpMethod.POST;
        try {
            // Any response body is ignored; a RestClientException is logged, and the method
            // returns normally.
            restTemplate.exchange(url("/visitors"), method, new HttpEntity<>(visitor), Void.class);
        } catch (RestClientException e) {
            LOGGER.error("MSF bridge: " + operation + " of visitors " + userIds + " failed: " + e.getMessage(), e);
        }
    }

    /** Sends the access group with the given access points that are MSF offline doors, if there are any. */
    public void checkAndProcessMSFAccessGroup(List<String> accessPointIds, String groupName) {
        List<String> doorIds = msfOfflineDoors(accessPointIds);
        if (doorIds.isEmpty()) {
            LOGGER.info("MSF access group " + groupName + ": no MSF offline door among " + accessPointIds);
            return;
        }
        Map<String, Object> group = new HashMap<>();
        group.put("operation", MsfUtils.OPERATIONS.ADD.name());
        group.put("groupName", groupName);
        group.put("doorIds", doorIds);
        // Not caught here, so a failed call throws to the caller, unlike the visitor call.
        restTemplate.exchange(url("/access-groups"), HttpMethod.POST, new HttpEntity<>(group), Void.class);
    }

    /** GET returns the bridge's OTP configuration; PUT stores the given one and returns it. */
    public Map<String, Object> processOTPConfiguration(Map<String, Object> otpConfiguration, HttpMethod httpMethod) {
        if (httpMethod == HttpMethod.PUT) {
            // Returns the map that was passed in, not anything read back from the bridge.
            restTemplate.put(url("/otp-configuration"), otpConfiguration);
            return otpConfiguration;
        }
        if (httpMethod == HttpMethod.GET) {
            // The body can be null when the bridge replies with no content.
            return restTemplate.exchange(url("/otp-configuration"), HttpMethod.GET, null, OBJECT_MAP).getBody();
        }
        // Any method other than PUT or GET is rejected.
        throw new IllegalArgumentException("OTP configuration: unsupported method " + httpMethod);
    }

    public void regulateMSFAuditTrails(boolean flag) {
        Map<String, Object> body = new HashMap<>();
        // The bridge receives a JSON object of the form {"enabled": flag}.
        body.put("enabled", flag);
        restTemplate.put(url("/audit-trails"), body);
    }

    public Map<String, String> getAccentraCredentials() {
        return restTemplate.exchange(url("/accentra-credentials"), HttpMethod.GET, null, STRING_MAP).getBody();
    }

    public void saveAccentraCredentials(Map<String, String> credentials) {
        restTemplate.put(url("/accentra-credentials"), credentials);
    }

    /** The bridge's {status, message}; status DOWN with the error message when it cannot be reached. */
    public Map<String, String> checkDsrMsfBridgeStatus() {
        try {
            // The map is exactly what the bridge returns; a RestClientException becomes a DOWN
            // status and is not thrown.
            return restTemplate.exchange(url("/status"), HttpMethod.GET, null, STRING_MAP).getBody();
        } catch (RestClientException e) {
            LOGGER.error("MSF bridge status: " + e.getMessage());
            Map<String, String> status = new HashMap<>();
            status.put("status", "DOWN");
            status.put("message", e.getMessage());
            return status;
        }
    }

    private List<String> msfOfflineDoors(Collection<String> accessPointIds) {
        // Keeps the input order; for example, [a, b, c] with only b offline gives [b].
        return accessPointIds.stream().filter(this::isMsfOffline).collect(Collectors.toList());
    }

    // an unknown door (e.g. the callers' "dummyDoor") is not an MSF door
    private boolean isMsfOffline(String accessPointId) {
        try {
            return doorEventInterface.isAccessPointMsfOffline(accessPointId);
        } catch (UnknownIdentityException e) {
            // Only UnknownIdentityException maps to false; any other exception from the lookup
            // reaches the caller.
            return false;
        }
    }

    private String url(String path) {
        // Plain concatenation with no slash handling: a base ending in "/" gives a double slash,
        // and a missing setting makes the prefix the text "null".
        return dsrProperties.getProperty(URL_KEY) + path;
    }

    public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
        this.doorEventInterface = doorEventInterface;
    }

    public void setDsrProperties(DsrProperties dsrProperties) {
        this.dsrProperties = dsrProperties;
    }
}
