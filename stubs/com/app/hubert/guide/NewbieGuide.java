/* Stand-in for the NewbieGuide library (com.app.hubert.guide), not served here: only the members this app calls. */
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    /** A guide over the activity that holds this fragment. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
