/*
 * Orders widget control-type codes by the alias of their CtrlTypeInfo entry. Both codes are looked
 * up in the map passed to the constructor, and the aliases are compared case-sensitively.
 */
package com.branotia.metadataservice.registry;

import com.branotia.transfer.model.registry.CtrlTypeInfo;

import java.util.Comparator;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class to compare 2 widget object based on the ctrltype ordering behavior
 * 
 * 
 *
 */
public class WidgetCtrlTypeComparator implements Comparator<Integer> {

	Logger log = LogManager.getLogger(WidgetCtrlTypeComparator.class);
		
	private HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap;

	  
	public WidgetCtrlTypeComparator(HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap) {
      
			this.ctrlTypeInfoHashMap = ctrlTypeInfoHashMap;
        
    }

	@Override
	public int compare(Integer ctrlType, Integer anotherCtrlType) {
				
		
		int res = -1;
		
		String ctrlTypeAlias = null;
		String anotherCtrlTypeAlias = null;
		
		   // Each compare scans every map value, so sorting n widgets costs about n log n full
		   // scans. If two entries share a code, the last one met in iteration order wins.
		   for(CtrlTypeInfo ctrlTypeInfo : ctrlTypeInfoHashMap.values())
		   {
			   
			   	if(ctrlType.equals(ctrlTypeInfo.getCtrlType()))
				{
					ctrlTypeAlias = ctrlTypeInfo.getAlias();
				}
			   
				if(anotherCtrlType.equals(ctrlTypeInfo.getCtrlType()))
				{
					anotherCtrlTypeAlias = ctrlTypeInfo.getAlias();
				}
		   }
			   
		   
		   // An unknown first code yields -1 and an unknown second code yields 1, and each is
		   // logged. If both are unknown, only the first is logged and -1 is returned.
		   if(ctrlTypeAlias == null)
           {
               log.error("GW_ERROR: alias not found for widget ctrlType: " + ctrlType);
           }
           else if(anotherCtrlTypeAlias == null)
           {
               log.error("GW_ERROR: alias not found for widget ctrlType: " + anotherCtrlType);
               res = 1;
           }
           else
		   {
			   res = ctrlTypeAlias.compareTo(anotherCtrlTypeAlias);
		   }
		   
		
		return res;	
		
		
		
		
	}
	

}
