/* Stand-in for the Android OAID library (com.github.gzuliyujiang.oaid), not served here: only the members this app calls. */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
