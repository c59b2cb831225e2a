// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package com.seu.magicfilter.utils;

/**
 * Camera picture filters.
 */
public enum MagicFilterType {
    BEAUTY
}
