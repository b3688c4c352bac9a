// Stand-in for the remote database client's internals: the root path of the database, from
// which RemoteConfigFetcher.child builds the paths of the nodes.
package com.google.android.gms.internal;

public class zzafa {
    public static String zzRq() {
        return "";
    }
}
