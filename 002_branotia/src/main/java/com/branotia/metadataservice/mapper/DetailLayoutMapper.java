package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.DetailLayout;

import java.util.ArrayList;

/**
 * Declares persistence for detail layouts: writes, a gwid lookup, and class-scoped reads listing
 * all layouts, finding one by name, or returning the class default.
 */
public interface DetailLayoutMapper {

    int insert(DetailLayout detailLayout);

    int update(DetailLayout detailLayout);

    int delete(DetailLayout detailLayout);

    DetailLayout selectByGwid(DetailLayout detailLayout);

    /**
     * Returns the concrete ArrayList type rather than List.
     */
    ArrayList<DetailLayout> selectAllInsideClass(Integer fkClass);

    DetailLayout selectByNameInsideClass(String name, Integer fkClass);

    DetailLayout getDefaultDetailLayoutForClass(Integer fkClass);

}
