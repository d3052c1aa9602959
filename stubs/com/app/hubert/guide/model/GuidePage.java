/* Stand-in for the NewbieGuide library (com.app.hubert.guide), not served here: only the members this app calls. */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One step of a guide: the views it lights up, each with its explaining layout. */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private final List<RelativeGuide> relativeGuides = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(view);
        relativeGuides.add(relativeGuide);
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public List<RelativeGuide> getRelativeGuides() {
        return relativeGuides;
    }
}
