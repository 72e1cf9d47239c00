/*
 * Spring service that writes a GwLogMessage to Log4j at the level named by its message type and
 * returns the message text it logged. The message's own logger is used when one is set, otherwise
 * the class logger. An attached throwable is passed along so its stack trace is logged with the
 * message.
 */
package com.branotia.transfer.service;

import com.branotia.transfer.objects.log.GwLogMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class GwLogService {
	private static final Logger _logger = LogManager.getLogger(GwLogService.class);

	public String logMessage(GwLogMessage gwLogMessage) {
		String logMessage = gwLogMessage.toString();
		Throwable throwable = gwLogMessage.getThrowable();
		Logger logger = gwLogMessage.getLogger() != null ? gwLogMessage.getLogger() : _logger;
		String messageType = gwLogMessage.getMessageType();

		// A null message type makes this switch throw NullPointerException; any unrecognised type
		// falls through to debug, the same as GEOWEB DEBUG.
		switch(messageType){
			case "GEOWEB FATAL":
				if(throwable != null){
					logger.fatal(logMessage, throwable);
				}
				else{
					logger.fatal(logMessage);
				}
				break;
			case "GEOWEB ERROR":
				if(throwable != null){
					logger.error(logMessage, throwable);
				}
				else{
					logger.error(logMessage);
				}
				break;
			case "GEOWEB WARN":
				if(throwable != null){
					logger.warn(logMessage, throwable);
				}
				else{
					logger.warn(logMessage);
				}
				break;
			case "GEOWEB INFO":
				if(throwable != null){
					logger.info(logMessage, throwable);
				}
				else{
					logger.info(logMessage);
				}
				break;
			case "GEOWEB DEBUG":
			default:
				if(throwable != null){
					logger.debug(logMessage, throwable);
				}
				else{
					logger.debug(logMessage);
				}
		}

		// The returned text is the message's toString, identical to what was logged.
		return logMessage;
	}
}
