/*
 * Declares write operations and lookups for Theme objects, including reading the Class objects
 * linked to a theme.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;

public interface ThemeMapper {

    public int insert(Theme theme);

    public int update(Theme theme);

    public int delete(Theme theme);

    public int deleteAll();

    public Theme selectByGwid(Theme theme);

    public Theme selectByName(Theme theme);

    public List<Theme> selectAll();

    /**
     * The names arrive as one String rather than a collection, so the caller builds that string
     * first.
     */
    public List<Theme> selectOnlyInNameList(String projectNameList);

    public List<Class> getClassesList(Theme theme);

}
