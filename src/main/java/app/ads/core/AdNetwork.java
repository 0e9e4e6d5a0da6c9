/*
 * Seven ad network constants, used as they are named here.
 */
package app.ads.core;

public enum AdNetwork {

    g,
    adx,
    ab,
    f,
    fnb,
    a,
    u;

}
