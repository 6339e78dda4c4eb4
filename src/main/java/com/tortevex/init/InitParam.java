/*
 * Loads every constant flagged isMemory 1 into a synchronized map keyed by English name, once at
 * startup after the data source bean is ready. It hands out that live map, so other beans and
 * tests read and overwrite its entries directly.
 */
package com.tortevex.init;

import com.tortevex.entity.constantmanager.ConstantManager;
import com.tortevex.service.constantmanager.ConstantManagerService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * 启动时加载常驻内存的常量（isMemory 为 1）：英文名 → 常量值
 */
@Component
@DependsOn("dataSourceInitializer")
public class InitParam {

	@Autowired
	private ConstantManagerService constantManagerService;

	private final Map<String, String> constantMap = Collections.synchronizedMap(new HashMap<String, String>());

	@PostConstruct
	public void loadConstants() {
		// When two constants share an English name, the later one's value overwrites the earlier
		// one.
		for (ConstantManager constantManager : constantManagerService.findConstantManagerByIsMemory(1)) {
			constantMap.put(constantManager.getEnglishName(), constantManager.getConstantValue());
		}
	}

	public Map<String, String> getConstantMap() {
		return constantMap;
	}
}
