/*
 * Declares insert, update and delete for StaticReportGroup objects, plus single lookups by gwid or
 * by path and a list of all groups; every method but selectAll takes a StaticReportGroup.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.objects.report.StaticReportGroup;

import java.util.List;

public interface StaticReportGroupMapper {

    public int insert(StaticReportGroup staticReportGroup);

    public int update(StaticReportGroup staticReportGroup);

    public int delete(StaticReportGroup staticReportGroup);

    public StaticReportGroup selectByGwid(StaticReportGroup staticReportGroup);

    public StaticReportGroup selectByPath(StaticReportGroup staticReportGroup);

    public List<StaticReportGroup> selectAll();

}
