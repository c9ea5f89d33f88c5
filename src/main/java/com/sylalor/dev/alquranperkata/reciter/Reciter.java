/*
 * Immutable holder for one size string, shown beside a surah row.
 */
package com.sylalor.dev.alquranperkata.reciter;

class Reciter {

    private final String mibSize;

    Reciter(String mib_size) {
        mibSize = mib_size;
    }

    String getMibSize() {
        return mibSize;
    }
}
