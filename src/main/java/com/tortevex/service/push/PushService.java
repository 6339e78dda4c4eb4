/*
 * Declares push operations: a filtered EasyUI page of Push records, saving, deletion by id, and
 * sending content between two users.
 */
package com.tortevex.service.push;

import com.tortevex.entity.push.Push;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;

public interface PushService{

	EasyuiResult<List<Push>> getPushPage(Map<String, Object> map,
			Integer page, Integer rows);
	
	boolean saveAndModify(Push t);
	
	boolean delete(Long id);
	
	/**
	 * The result is only a boolean, so callers get no error detail.
	 */
	boolean pushContent(Long senderId,String sendName,Long receiveId,String receiveName,String content,String pushKey,String describer);

}
