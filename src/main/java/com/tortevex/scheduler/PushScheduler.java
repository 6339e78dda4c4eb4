/*
 * Polls for pending Push rows (state 0) once per second and sends each through the baiduYun
 * component's tag push. A successful send deletes the row, and every fetched push gets a PushLog
 * either way. Each run fetches only one page, sized by configuration. The rows are handled
 * concurrently on a parallel stream, so the injected services are called from several threads at
 * once. In the log, state 0 marks a push that was sent and 1 a push that failed.
 */
package com.tortevex.scheduler;

import com.tortevex.component.baidu.BaiduYun;
import com.tortevex.entity.push.Push;
import com.tortevex.entity.push.PushLog;
import com.tortevex.init.InitParam;
import com.tortevex.service.push.PushLogService;
import com.tortevex.service.push.PushService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;

public class PushScheduler {
	
	private static Logger logger = LoggerFactory.getLogger(PushScheduler.class);
	
	@Autowired
	private PushService pushService;
	@Autowired
	private PushLogService pushLogService;
	@Autowired
	private BaiduYun baiduYun;
	@Autowired
	private InitParam initParam;
	
	/**
	 * Runs every second and takes only the first page, so a backlog larger than the batch size
	 * drains over several runs.
	 */
	@Scheduled(cron = "*/1 * * * * ?")
    public void pushTag(){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("EQ_state", 0);
		// The page size is the BAIDUBATCH constant parsed as an int; a missing or non-numeric
		// value makes parseInt throw before any push is read.
		EasyuiResult<List<Push>> pushs = pushService.getPushPage(map, 1, Integer.parseInt(initParam.getConstantMap().get("BAIDUBATCH")));
		if(pushs.getT()!=null && pushs.getT().size()>0){
			pushs.getT().parallelStream().forEach(push -> {
	    		PushLog pushLog  = new PushLog();
	    		try {
	    			// Sending comes before the delete, so a failed send leaves the row in state 0
	    			// for a later run to retry.
	    			baiduYun.pushTagMessage(push.getPushKey(), push.getTitle(), push.getContent());
					pushService.delete(push.getId());
					pushLog.setContent(push.getContent());
					pushLog.setTitle(push.getTitle());
					pushLog.setCreatedIp(push.getCreatedIp());
					pushLog.setCreatedTime(new Date());
					pushLog.setDay(push.getDay());
					pushLog.setMonth(push.getMonth());
					pushLog.setYear(push.getYear());
					pushLog.setPushKey(push.getPushKey());
					pushLog.setUpdateTime(push.getUpdateTime());
					pushLog.setReceiveName(push.getReceiveName());
					pushLog.setSenderHead(push.getSenderHead());
					pushLog.setSenderName(push.getSenderName());
					// Stepwatch is the time in milliseconds from creation to sending: a push
					// created at 10:00:00.000 and sent at 10:00:02.500 gives 2500.
					pushLog.setStepwatch(Calendar.getInstance().getTimeInMillis()-push.getCreatedTime().getTime());
					pushLog.setState(0);
					pushLog.setDescriber(push.getDescriber());
	    		} catch (Exception e) {
					logger.error("发送失败", e);
	    			// Only the state is set here; the other log fields hold whatever the try block
	    			// reached before the exception.
	    			pushLog.setState(1);
				}finally{
					// Runs on both paths, so each fetched push leads to exactly one log save
					// attempt.
					pushLogService.saveAndModify(pushLog);
				}
			});
		}
    }
}
