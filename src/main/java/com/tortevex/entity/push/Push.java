package com.tortevex.entity.push;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 待发送的推送，state 为 0 时等待发送
 */
@Entity
@Table(name = "push")
public class Push extends PushContent {
}
