package com.assaabloy.shared.dsr.dao;

import com.assaabloy.shared.dsr.model.internal.Door;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The access points (doors), in memory by id; live objects are handed out.
public class DoorDAO {

    private final Map<String, Door> doors = new ConcurrentHashMap<>();

    public Door getDoorById(String id) {
        // A null id returns null instead of throwing, as ConcurrentHashMap.get would.
        return id == null ? null : doors.get(id);
    }

    public List<Door> getAllDoors() {
        return new ArrayList<>(doors.values());
    }

    public void saveOrUpdate(Door door) {
        // Keyed by door id; a door with a null id makes put throw NullPointerException.
        doors.put(door.getId(), door);
    }

    public void delete(String id) {
        if (id != null) {
            doors.remove(id);
        }
    }

    /** The doors whose param ("id" or "serialNumber") is one of the values, by that value. */
    public Map<String, Door> getDoorMapByDoorParam(String param, List<String> values) {
        Map<String, Door> result = new HashMap<>();
        for (Door door : doors.values()) {
            // Any param other than serialNumber falls back to the door id. When two doors share a
            // value, the later one in iteration wins.
            String value = "serialNumber".equals(param) ? door.getSerialNumber() : door.getId();
            if (values.contains(value)) {
                result.put(value, door);
            }
        }
        return result;
    }
}
