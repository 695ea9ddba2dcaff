/*
 * A plain holder of four public fields, with no methods, defaults or checks.
 */
package com.melvetix.common.entity.original;

public class AppVersionEntity {
    public String description;
    public String downloadUrl;
    public boolean force;
    public boolean update;
}
