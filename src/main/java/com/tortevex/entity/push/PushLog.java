/*
 * Log entity for a sent push: it adds stepwatch to the PushContent columns and stores them in
 * push_log.
 */
package com.tortevex.entity.push;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 推送日志，state 为 0 时发送成功，1 时失败
 */
@Entity
@Table(name = "push_log")
public class PushLog extends PushContent {

	private Long stepwatch;

	public Long getStepwatch() {
		return stepwatch;
	}

	public void setStepwatch(Long stepwatch) {
		this.stepwatch = stepwatch;
	}
}
