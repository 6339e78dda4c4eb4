/*
 * Read-only JPA view of the logging_event table that logback's DBAppender fills. Fields are mapped
 * to that table's column names, with event_id as the key and the timestamp column spelled
 * timestmp. It does not extend IdEntity, so it has no createdTime, updateTime or stamp callback.
 * Only getters exist, so the application reads these rows while the appender writes them.
 */
package com.tortevex.entity.logback;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * logback 的 DBAppender 写入的日志表 logging_event
 */
@Entity
@Table(name = "logging_event")
public class LoggingEvent {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "event_id")
	private Long id;

	/**
	 * Event time in epoch milliseconds; the field name must keep the table's spelling timestmp,
	 * because no explicit column name is given.
	 */
	@Column(nullable = false)
	private Long timestmp;

	@Column(name = "formatted_message", nullable = false, columnDefinition = "TEXT")
	private String formattedMessage;

	@Column(name = "logger_name", nullable = false, length = 254)
	private String loggerName;

	@Column(name = "level_string", nullable = false, length = 254)
	private String levelString;

	@Column(name = "thread_name", length = 254)
	private String threadName;

	@Column(name = "reference_flag")
	private Short referenceFlag;

	/**
	 * arg0 to arg3 hold the first four message arguments as strings, each capped at 254
	 * characters.
	 */
	@Column(length = 254)
	private String arg0;

	@Column(length = 254)
	private String arg1;

	@Column(length = 254)
	private String arg2;

	@Column(length = 254)
	private String arg3;

	@Column(name = "caller_filename", nullable = false, length = 254)
	private String callerFilename;

	@Column(name = "caller_class", nullable = false, length = 254)
	private String callerClass;

	@Column(name = "caller_method", nullable = false, length = 254)
	private String callerMethod;

	/**
	 * The line number is stored as text of at most four characters.
	 */
	@Column(name = "caller_line", nullable = false, length = 4)
	private String callerLine;

	/**
	 * Fields are filled by JPA field access when rows load, which is why no setters are needed.
	 */
	public Long getId() {
		return id;
	}

	public Long getTimestmp() {
		return timestmp;
	}

	public String getFormattedMessage() {
		return formattedMessage;
	}

	public String getLoggerName() {
		return loggerName;
	}

	public String getLevelString() {
		return levelString;
	}

	public String getThreadName() {
		return threadName;
	}

	public String getCallerClass() {
		return callerClass;
	}

	public String getCallerMethod() {
		return callerMethod;
	}

	public String getCallerLine() {
		return callerLine;
	}
}
