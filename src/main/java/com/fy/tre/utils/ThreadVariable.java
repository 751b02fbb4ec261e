/*
 * Keeps per-thread data in a HashMap held by a ThreadLocal and created on the first put; the
 * protected put, get and remove are reached through two nested facades with fixed keys.
 * BaseRunInfo handles band, tool and organization ids, and CurrentUser handles the access token
 * and User. Values stay with the thread until removed, so code that sets them on a reused thread
 * must remove them before that thread runs other work.
 */
package com.fy.tre.utils;

import com.fy.tre.entity.User;

import java.util.HashMap;
import java.util.Map;

public class ThreadVariable {

    private static ThreadLocal<Map<String, Object>> local = new ThreadLocal<Map<String, Object>>();

    protected static void put(String key, Object object) {
        Map<String, Object> map = local.get();
        if (map == null) {
            map = new HashMap<String, Object>();
            local.set(map);
        }

        map.put(key, object);
    }

    /**
     * Removing only deletes the key; the map stays attached to the thread, and on a thread without
     * a map nothing happens.
     */
    protected static void remove(String key) {
        Map<String, Object> map = local.get();
        if (null != map) {
            map.remove(key);
        }
    }

    /**
     * Returns null both when the key is absent and when this thread has never called put.
     */
    protected static Object get(String key) {
        Map<String, Object> map = local.get();
        if (null != map) {
            return map.get(key);
        }
        return null;
    }

    public static class BaseRunInfo {

        public static void putBandID(Long bandID) {
            ThreadVariable.put("bandID", bandID);
        }

        public static void putToolID(Long toolID) {
            ThreadVariable.put("toolID", toolID);
        }

        public static void putOrganizationID(Long organizationID) {
            ThreadVariable.put("organizationID", organizationID);
        }

        public static void removeBandID() {
            ThreadVariable.remove("bandID");
        }

        public static void removeToolID() {
            ThreadVariable.remove("toolID");
        }

        public static void removeOrganizationID() {
            ThreadVariable.remove("organizationID");
        }

        public static Long getBandID() {
            if (ThreadVariable.get("bandID") == null) {
                return null;
            }
            // get runs twice, once for the null check and once for the value; the toString and
            // Long.valueOf round trip returns 42L for a stored 42.
            return Long.valueOf(ThreadVariable.get("bandID").toString());
        }

        public static Long getToolID() {
            if (ThreadVariable.get("toolID") == null) {
                return null;
            }
            return Long.valueOf(ThreadVariable.get("toolID").toString());
        }

        public static Long getOrganizationID() {
            if (ThreadVariable.get("organizationID") == null) {
                return null;
            }
            return Long.valueOf(ThreadVariable.get("organizationID").toString());
        }
    }

    public static class CurrentUser {

        public static void putAccessToken(String accessToken) {
            ThreadVariable.put("accessToken", accessToken);
        }

        public static void putUser(User user) {
            ThreadVariable.put("user", user);
        }

        public static void removeAccessToken() {
            ThreadVariable.remove("accessToken");
        }

        public static void removeUser() {
            ThreadVariable.remove("user");
        }

        public static String getAccessToken() {
            if (ThreadVariable.get("accessToken") == null) {
                return null;
            }
            return ThreadVariable.get("accessToken").toString();
        }

        public static User getUser() {
            if (ThreadVariable.get("user") == null) {
                return null;
            }
            // Only putUser writes the "user" key in this class, so the cast matches what it
            // stored.
            return (User) ThreadVariable.get("user");
        }
    }
}
