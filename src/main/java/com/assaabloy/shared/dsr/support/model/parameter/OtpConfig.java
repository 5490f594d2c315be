package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is transfer object for OTP Configuration data.
 *
 */
public class OtpConfig {
    /**
     * This holds one key/value pair, not a full map. The default constructor leaves it null until
     * setPeriods is called.
     */
    DSRMapEntry<String, String> periods;
    private boolean otpEnabled;
    private int otpPinSize;
    private int maxFailedPinAttempts;
    private int maxGenPinAttempts;
    private int lockoutDuration;
    private String lockoutDurationUnit;

    
    /**
     * Default constructor for webservice unmarshalling
     */
    public OtpConfig() {
    }
    
    /**
     * Custom constructor which is using map data structure for easier transforming data model<br>
     * from map into dsr object
     * @param map
     */
    @SuppressWarnings("unchecked")
    public OtpConfig(Map<String,Object> map) {
        // Only the first entry the iterator yields is kept. If the periods map has several entries
        // the rest are dropped, and which one survives depends on the map's iteration order. An
        // empty map throws NoSuchElementException, and a missing "periods" key throws
        // NullPointerException.
        this.periods = new DSRMapEntry<>(((Map<String, String>) map.get("periods")).entrySet().iterator().next());
        // These values are unboxed into primitive fields. A missing or null value throws
        // NullPointerException, and a value of another type throws ClassCastException. Of the
        // scalar keys, only lockoutDurationUnit may be absent.
        this.otpEnabled = (Boolean) map.get("otpEnabled");
        this.otpPinSize = (Integer) map.get("otpPinSize");
        this.maxFailedPinAttempts = (Integer) map.get("maxFailedPinAttempts");
        this.maxGenPinAttempts = (Integer) map.get("maxGenPinAttempts");
        this.lockoutDuration = (Integer) map.get("lockoutDuration");
        this.lockoutDurationUnit = (String) map.get("lockoutDurationUnit");
    }

    /**
     * Returns OtpConfig value as map
     * @return {@link Map}
     */
    public Map<String,Object> toMap() {
        // The keys used here must match those read by the map constructor, so that a toMap result
        // can be passed back into it.
        Map<String,Object> map = new HashMap<>();
        Map<String,String> periodsMap = new  HashMap<>();
        // periods must be set before this call, otherwise it throws NullPointerException. The
        // single entry is wrapped back into a one-entry map so the map constructor can read it
        // again.
        periodsMap.put(periods.getKey(), periods.getValue());
        map.put("periods", periodsMap);
        map.put("otpEnabled", this.otpEnabled);
        map.put("otpPinSize", this.otpPinSize);
        map.put("maxFailedPinAttempts", this.maxFailedPinAttempts);
        map.put("maxGenPinAttempts", this.maxGenPinAttempts);
        map.put("lockoutDuration", this.lockoutDuration);
        map.put("lockoutDurationUnit", this.lockoutDurationUnit);
        return map;
    }
    
    /**
     * Returns configured periods.
     * @return
     */
    public DSRMapEntry<String, String> getPeriods() {
        return periods;
    }

    /**
     * Sets configured periods
     * @param periods
     */
    public void setPeriods(DSRMapEntry<String, String> periods) {
        this.periods = periods;
    }

    /**
     * Returns flag which is indicates does OTP is enabled or disabled
     * @return
     */
    public boolean isOtpEnabled() {
        return otpEnabled;
    }

    /**
     * If true is passed than OTP field will be set to 'enabled',
     * otherwise OTP will be disable
     * @param otpEnabled
     */
    public void setOtpEnabled(boolean otpEnabled) {
        this.otpEnabled = otpEnabled;
    }

    /**
     * Returns how many digits user must provide for OTP PIN validation
     * @return
     */
    public int getOtpPinSize() {
        return otpPinSize;
    }

    /**
     * Defines how many digits is required for OTP PIN validation
     * @param otpPinSize
     */
    public void setOtpPinSize(int otpPinSize) {
        this.otpPinSize = otpPinSize;
    }

    /**
     * Returns how many consecutive failed access attempts is allowed
     * @return
     */
    public int getMaxFailedPinAttempts() {
        return maxFailedPinAttempts;
    }

    /**
     * Sets number of permitted consecutive failed access attempts
     * @param maxFailedPinAttempts
     */
    public void setMaxFailedPinAttempts(int maxFailedPinAttempts) {
        this.maxFailedPinAttempts = maxFailedPinAttempts;
    }

    /**
     * Returns number of allowed OTP generation attempts
     * @return
     */
    public int getMaxGenPinAttempts() {
        return maxGenPinAttempts;
    }

    /**
     * Sets number of allowed OTP generation attempts
     * @param maxGenPinAttempts
     */
    public void setMaxGenPinAttempts(int maxGenPinAttempts) {
        this.maxGenPinAttempts = maxGenPinAttempts;
    }

    /**
     * Returns lockout duration value
     * @return
     */
    public int getLockoutDuration() {
        return lockoutDuration;
    }

    /**
     * Sets lockout duration value
     * @param lockoutDuration
     */
    public void setLockoutDuration(int lockoutDuration) {
        this.lockoutDuration = lockoutDuration;
    }

    /**
     * Returns lockout duration unit
     * @return
     */
    public String getLockoutDurationUnit() {
        return lockoutDurationUnit;
    }

    /**
     * Sets lockout duration unit
     * @param lockoutDurationUnit
     */
    public void setLockoutDurationUnit(String lockoutDurationUnit) {
        this.lockoutDurationUnit = lockoutDurationUnit;
    }
}
