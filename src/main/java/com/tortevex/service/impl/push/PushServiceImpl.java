/*
 * Service layer for push records that offers a paged query, a save, a delete and pushContent,
 * which builds a new record from its arguments and stores it. Writes open their own writable
 * transactions over the class-wide read-only default. Each write catches exceptions, logs them and
 * returns false rather than throwing.
 */
package com.tortevex.service.impl.push;

import com.tortevex.dao.push.PushDao;
import com.tortevex.entity.push.Push;
import com.tortevex.service.push.PushService;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyUtils;
import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.filter.DynamicSpecifications;
import org.alqframework.orm.filter.SearchFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly=true)
public class PushServiceImpl implements PushService{
	
	@Autowired
	private PushDao pushDao;
	
	private static Logger logger = LoggerFactory.getLogger(PushServiceImpl.class);
	
	@Override
	public EasyuiResult<List<Push>> getPushPage(Map<String, Object> params,	Integer page, Integer rows) {
		Map<String, SearchFilter> filterMap = SearchFilter.parse(params);
		Specification<Push> pushSpecification = DynamicSpecifications.bySearchFilter(filterMap.values(), Push.class);
		// The page number is one-based from the caller, so page=2 with rows=15 asks for index 1,
		// which is records 15 to 29. Unlike the menu query, no sort is given, so the order of rows
		// is left to the database.
		Page<Push> pushPage = pushDao.findAll(pushSpecification, new PageRequest(page - 1, rows));
		return EasyUtils.returnPage(Push.class, pushPage);
	}

	@Override
	@Transactional
	public boolean saveAndModify(Push pushToSave) {
		Push push = null;
		try {
			push = pushDao.save(pushToSave);
			logger.info("新增推送成功，推送id为："+push.getId());
			return true;
		} catch (Exception e) { 
			e.printStackTrace();
			logger.error("新增推送失败，推送id为："+(pushToSave != null ? pushToSave.getId() : null));
		}
		return false;
	}

	@Override
	@Transactional(readOnly = false)
	public boolean delete(Long id) {
		try {
			pushDao.delete(id);
			logger.info("删除推送成功：id=" + id);
			return true;
		} catch (Exception e) {
			logger.error("删除推送失败",e);
			return false;
		}
	}

	@Override
	@Transactional(readOnly = false)
	public boolean pushContent(Long senderId, String sendName, Long receiveId,String receiveName, String content, String pushKey, String describer) {
		Calendar calendar = Calendar.getInstance();
		Push push = new Push();
		try {
			push.setContent(content);
			push.setYear(calendar.get(Calendar.YEAR));
			// Calendar months count from zero, so adding one stores March as 3 rather than 2.
			// Year, month and day all come from the single Calendar taken at call time in the
			// default time zone.
			push.setMonth(calendar.get(Calendar.MONTH) + 1);
			push.setDay(calendar.get(Calendar.DAY_OF_MONTH));
			push.setSenderId(senderId);
			push.setSenderName(sendName);
			push.setReceiveId(receiveId);
			push.setReceiveName(receiveName);
			push.setState(0);
			push.setDescriber(describer);
			push.setPushKey(pushKey);
			pushDao.save(push);
			// The logged id is read from the built object itself, because the value that save
			// returns is not kept.
			logger.info("新增推送成功，推送id为："+push.getId());
			return true;
		
		} catch (Exception e) {
			logger.error("保存推送失败：",e);
		}

		return false;
	}

}
