/* Stand-in for the ViewAnimator library (com.github.florent37.viewanimator), not served here: only the members this app calls. */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    /** Called when the animation has ended. */
    interface Stop {
        void onStop();
    }
}
