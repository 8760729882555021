/*
 * Stand-in for TheRouter's AutowiredItem (library not served): one field of a screen that the router
 * fills, as the generated *__TheRouter__Autowired helpers describe it.
 */
package com.therouter.router;

public class AutowiredItem {
    private final String key;

    public AutowiredItem(String type, String key, int id, String args, String className, String fieldName,
                         boolean required, String description) {
        this.key = key;
    }

    public String getKey() { return key; }
}
