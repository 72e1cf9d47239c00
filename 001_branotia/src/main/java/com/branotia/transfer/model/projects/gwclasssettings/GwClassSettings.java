/*
 * Groups a detail-settings object and a list-settings object under one XML element. The
 * constructor creates both, so a new instance already carries every default GwClassListSettings
 * sets up.
 */
package com.branotia.transfer.model.projects.gwclasssettings;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("gwClassSettings")
public class GwClassSettings {

    private GwClassDetailSettings gwClassDetailSettings;
    private GwClassListSettings gwClassListSettings;

    public GwClassSettings() {
        this.gwClassDetailSettings = new GwClassDetailSettings();
        this.gwClassListSettings = new GwClassListSettings();
    }

    public GwClassDetailSettings getGwClassDetailSettings() {
        return gwClassDetailSettings;
    }

    public void setGwClassDetailSettings(GwClassDetailSettings gwClassDetailSettings) {
        this.gwClassDetailSettings = gwClassDetailSettings;
    }

    public GwClassListSettings getGwClassListSettings() {
        return gwClassListSettings;
    }

    /**
     * Swaps in the given list settings by reference, with no null check and no copy.
     */
    public void setGwClassListSettings(GwClassListSettings gwClassListSettings) {
        this.gwClassListSettings = gwClassListSettings;
    }
}
