/*
 * Wraps a log4j Logger that writes one file with SimpleLayout, using a single int level to pick
 * both the logger threshold and the method that logInfo calls. The constructor stores the file,
 * level and append flag, then logInit builds the logger. logInfo later switches on the same level
 * field, so the two switches must stay in step. The setters only update fields and do not rebuild
 * the logger.
 */
package org.talsator.jsp;

import java.io.IOException;
import java.util.Date;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.talsator.text.FormatDate;

/**
 * 写log4j日志
 */
public class Log {

   private int level;

   private String logFile;

   private boolean append;

   Logger logger; // 每个日志文件一个logger，在logInit中取得

   /**
    * These are the level codes used by both switches; any value outside 1 to 8 makes logInit and
    * logInfo throw IllegalArgumentException.
    */
   static final int LEVEL_OFF   = 1;

   static final int LEVEL_FATAL = 2;

   static final int LEVEL_ERROR = 3;

   static final int LEVEL_TRACE = 4;

   static final int LEVEL_INFO  = 5;

   static final int LEVEL_DEBUG = 6;

   static final int LEVEL_WARN  = 7;

   static final int LEVEL_ALL   = 8;

   /**
    * 默认的log的文件名为logfile.log，并且将例行资料记在后面。
    */
   public Log() {
      this("logfile.log", LEVEL_DEBUG, true);
   }

   /**
    *
    * @param logFile String 输入log写入文件(可加路径，如果文档名前没有加路径，那log行为将会储存在原本令程序开启的路径)
    * @param level int 输入log记录层级
    * @param append boolean true(log档将append内容到档案尾巴) false(内容将重新写入)
    */
   public Log(String logFile, int level, boolean append) {
      setLogFile(logFile);
      setLevel(level);
      setAppend(append);
      // Errors from logInit, such as a file that cannot be opened or an unknown level, are printed
      // instead of thrown. The object can then exist with a logger that has no appender or no
      // level.
      try {
         logInit();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * 设定log的记录层级
    * @param level int
    */
   public void setLevel(int level) {
      this.level = level;
   }

   /**
    * 设定log的输出档名
    * @param logFile String
    */
   public void setLogFile(String logFile) {
      this.logFile = logFile;
   }

   /**
    * 将资料依照设定的层级输出log资料
    * @param logInfo String 输入log资料
    */
   public void logInfo(String logInfo) {
	   logInfo = FormatDate.getFormatDate(new Date(), FormatDate.FULL_DATE_TIME) + ":  " + logInfo;
      // Each level logs through its matching method, so the message meets the threshold that
      // logInit set; LEVEL_WARN, for example, sets WARN and calls warn. A later setLevel does not
      // change the threshold: construct with LEVEL_ERROR, call setLevel(LEVEL_DEBUG), and the
      // debug calls are dropped by the ERROR logger.
      switch (level) {
         case LEVEL_OFF:
            return;
         case LEVEL_FATAL:
            logger.fatal(logInfo);
            break;
         case LEVEL_ERROR:
            logger.error(logInfo);
            break;
         case LEVEL_TRACE:
            logger.trace(logInfo);
            break;
         case LEVEL_INFO:
            logger.info(logInfo);
            break;
         case LEVEL_DEBUG:
            logger.debug(logInfo);
            break;
         case LEVEL_WARN:
            logger.warn(logInfo);
            break;
         // LEVEL_ALL has no method of its own, so it writes at info, which the ALL threshold
         // admits.
         case LEVEL_ALL:
            logger.info(logInfo);
            break;
         default:
            throw new IllegalArgumentException("The level argument is error.");
      }
   }

   public void setAppend(boolean append) {
      this.append = append;
   }

   /**
    * log初始化
    * @throws IOException
    */
   @SuppressWarnings("deprecation")
private void logInit() throws IOException, IllegalArgumentException {
      // 按文件名取logger：同一文件再建Log时换掉旧的appender，别的文件收不到本文件的消息
      logger = Logger.getLogger(Log.class.getName() + "." + logFile);
      logger.removeAllAppenders();
      SimpleLayout layout = new SimpleLayout();
      // The file is opened here, during construction; with append false it is truncated.
      FileAppender appender = new FileAppender(layout, logFile, append);
      logger.addAppender(appender);
      switch (level) {
         case LEVEL_OFF:
            logger.setLevel(Level.OFF);
            break;
         case LEVEL_FATAL:
            logger.setLevel(Level.FATAL);
            break;
         case LEVEL_ERROR:
            logger.setLevel(Level.ERROR);
            break;
         case LEVEL_TRACE:
            logger.setLevel(Level.TRACE);
            break;
         case LEVEL_INFO:
            logger.setLevel(Level.INFO);
            break;
         case LEVEL_DEBUG:
            logger.setLevel(Level.DEBUG);
            break;
         case LEVEL_WARN:
            logger.setLevel(Level.WARN);
            break;
         case LEVEL_ALL:
            logger.setLevel(Level.ALL);
            break;
         default:
            throw new IllegalArgumentException("The level argument is error.");
      }
   }
}
