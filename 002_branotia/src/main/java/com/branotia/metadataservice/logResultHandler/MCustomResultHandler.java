/*
 * Bridges MyBatis result streaming to a CallbackInterface: MyBatis calls handleResult once per
 * fetched row, and each row, cast to CaseInsensitiveHashMap, is passed straight to the callback
 * set through setCallbackClass. The callback must be set before the query runs. Because the bean
 * is prototype scoped, each injection gets a fresh handler with its own callback.
 */
package com.branotia.metadataservice.logResultHandler;

import com.branotia.transfer.objects.CaseInsensitiveHashMap;

import java.util.ArrayList;

import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

// Classe che gestisce l'output dei risultati
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class MCustomResultHandler implements ResultHandler {

  private  static final Logger log = LogManager.getLogger(MCustomResultHandler.class);
  private ArrayList<CaseInsensitiveHashMap> recordList;
  private CallbackInterface callbackClass;

  private int MAX_COUNT = 100;

  public MCustomResultHandler() {
    this.recordList = new ArrayList<>();

  }

  public void handleResult(ResultContext resultContext) {

    CaseInsensitiveHashMap rstRowI = (CaseInsensitiveHashMap) resultContext.getResultObject();
    try {
      // Exceptions from the callback are logged and swallowed so later rows keep streaming; the
      // exception from an unset callback also ends up here.
      callbackClass.processData(rstRowI);
    } catch (Exception e) {
      log.error(e.getMessage(),e);
    }

    //IL CONTAINER E' DA PULIRE
    this.recordList.clear();
  }

  public ArrayList<CaseInsensitiveHashMap> getRecordList() {
    return recordList;
  }

  public void setRecordList(ArrayList<CaseInsensitiveHashMap> recordList) {
    this.recordList = recordList;
  }

  public Object getCallbackClass() {
    return callbackClass;
  }

  public void setCallbackClass(CallbackInterface callbackClass) {
    this.callbackClass = callbackClass;
  }

}
