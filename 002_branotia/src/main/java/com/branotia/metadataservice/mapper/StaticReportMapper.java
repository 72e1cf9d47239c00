/*
 * Declares write operations and lookups for GwmStaticReport objects, including lookups scoped to a
 * StaticReportGroup.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.objects.report.GwmStaticReport;
import com.branotia.transfer.objects.report.StaticReportGroup;

import java.util.ArrayList;
import java.util.List;

public interface StaticReportMapper {

    public int insert(GwmStaticReport staticReport);

    public int update(GwmStaticReport staticReport);

    public int delete(GwmStaticReport staticReport);

    public GwmStaticReport selectByGwid(GwmStaticReport staticReport);

    public GwmStaticReport selectByName(GwmStaticReport staticReport);

    /**
     * Takes the report and the group as separate arguments and returns one report, while
     * selectByFkGroup returns every report of a group as an ArrayList.
     */
    public GwmStaticReport selectByNameInsideGroup(GwmStaticReport staticReport, StaticReportGroup staticReportGroup);

    public ArrayList<GwmStaticReport> selectByFkGroup(StaticReportGroup staticReportGroup);

    public List<GwmStaticReport> selectAll();

}
