/*
 * Declares insert, update, delete and deleteAll for Process objects, plus a lookup by gwid and a
 * list lookup by name.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Process;

import java.util.List;

public interface ProcessMapper {

    public int insert(Process process);

    public int update(Process process);

    public int delete(Process process);

    public int deleteAll();

    public Process selectByGwid(Process process);

    public List<Process> selectAllByName(Process process);

}
