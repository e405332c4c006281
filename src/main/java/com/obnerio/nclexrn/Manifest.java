/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.obnerio.nclexrn;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obnerio.nclexrn.permission.C2D_MESSAGE";
    }
}
