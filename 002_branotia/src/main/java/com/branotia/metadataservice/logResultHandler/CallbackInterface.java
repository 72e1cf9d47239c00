/*
 * Declares the per-row callback that receives one query result row as a case-insensitive map.
 */
package com.branotia.metadataservice.logResultHandler;

import com.branotia.transfer.objects.CaseInsensitiveHashMap;

public interface CallbackInterface{

	public void processData(CaseInsensitiveHashMap rstRowI) throws Exception;

}
