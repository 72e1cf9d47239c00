/*
 * Holds the scale settings of a gauge indicator (bounds, tick spacing, the minor-tick switch and
 * animation duration) plus a current value that XStream skips. Defaults are 0 to 100, major ticks
 * every 10, minor ticks every 1 and enabled, and animation 0. They are applied in three places:
 * the no-argument constructor, the full constructor when an argument is null, and each scale
 * getter when its field is null.
 */
package com.branotia.transfer.objects.webclient;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("indicatorDGauges")
public class IndicatorDGauges extends Indicator {

    /**
     * Left out of XStream output and input, so the value lives only at runtime and has no default.
     * getValue returns null until setValue is called.
     */
    @XStreamOmitField
    protected Double value;
    protected Double minimum;
    protected Double maximum;
    protected Double majorTickInterval;
    protected Double minorTickInterval;
    protected Boolean minorTicksEnabled;
    protected Integer animationDuration;


    public IndicatorDGauges() {

        super();
        this.minimum = 0.;
        this.maximum = 100.;
        this.majorTickInterval = 10.;
        this.minorTickInterval = 1.;
        this.minorTicksEnabled = true;
        this.animationDuration = 0;

    }

    /**
     * Each null scale argument is replaced by its default, so passing null for maximum stores
     * 100.0.
     */
    public IndicatorDGauges(String name, String title, String description, String type, String query, String link,
            Double minimum, Double maximum, Double majorTickInterval, Double minorTickInterval, Boolean minorTicksEnabled,
            Integer animationDuration) {

        super(name, title, description, type, query, link);
        this.minimum = minimum != null ? minimum : 0.;
        this.maximum = maximum != null ? maximum : 100.;
        this.majorTickInterval = majorTickInterval != null ? majorTickInterval : 10.;
        this.minorTickInterval = minorTickInterval != null ? minorTickInterval : 1.;
        this.minorTicksEnabled = minorTicksEnabled != null ? minorTicksEnabled : true;
        this.animationDuration = animationDuration != null ? animationDuration : 0;

    }


    public Double getValue() {

        return value;
    }

    public void setValue(Double value) {

        this.value = value;
    }

    public Double getMinimum() {

        return minimum != null ? minimum : 0.;
    }

    public void setMinimum(Double minimum) {

        this.minimum = minimum;
    }

    /**
     * The getter fallbacks mean a field that was nulled by a setter, or never set, still reads as
     * its default. For example, setMaximum(null) followed by getMaximum() gives 100.0, though the
     * field itself holds null.
     */
    public Double getMaximum() {

        return maximum != null ? maximum : 100.;
    }

    public void setMaximum(Double maximum) {

        this.maximum = maximum;
    }

    public Double getMajorTickInterval() {

        return majorTickInterval != null ? majorTickInterval : 10.;
    }

    public void setMajorTickInterval(Double majorTickInterval) {

        this.majorTickInterval = majorTickInterval;
    }

    public Double getMinorTickInterval() {

        return minorTickInterval != null ? minorTickInterval : 1.;
    }

    public void setMinorTickInterval(Double minorTickInterval) {

        this.minorTickInterval = minorTickInterval;
    }

    public Boolean getMinorTicksEnabled() {

        return minorTicksEnabled != null ? minorTicksEnabled : true;
    }

    public void setMinorTicksEnabled(Boolean minorTicksEnabled) {

        this.minorTicksEnabled = minorTicksEnabled;
    }

    public Integer getAnimationDuration() {

        return animationDuration != null ? animationDuration : 0;
    }

    public void setAnimationDuration(Integer animationDuration) {

        this.animationDuration = animationDuration;
    }

}
