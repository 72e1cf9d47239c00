/*
 * Declares write operations and lookups for Report objects: single results by gwid or by name
 * inside a Class, and lists by name, by Class, or all.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Report;

import java.util.ArrayList;
import java.util.List;

public interface ReportMapper {

    public int insert(Report report);

    public int update(Report report);

    public int delete(Report report);

    public Report selectByGwid(Report report);

    public ArrayList<Report> selectByName(Report report);

    public Report selectByNameInsideClass(Report report, Class classObj);

    public ArrayList<Report> selectByFkClass(Class classObj);

    /**
     * selectByFkClass, selectByFkClassForList and selectByFkClassForDetail take the same Class
     * argument, return the same ArrayList type and differ only by name.
     */
    public ArrayList<Report> selectByFkClassForList(Class classObj);

    public ArrayList<Report> selectByFkClassForDetail(Class classObj);

    public List<Report> selectAll();

}
