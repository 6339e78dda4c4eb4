/*
 * Area service that passes each call straight to AreaDao inside a read-only transaction. Save and
 * delete override this with a writable transaction.
 */
package com.tortevex.service.impl.area;

import com.tortevex.dao.area.AreaDao;
import com.tortevex.entity.area.Area;
import com.tortevex.service.area.AreaService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly=true)
public class AreaServiceImpl implements AreaService {
	
	private static Logger logger = LoggerFactory.getLogger(AreaServiceImpl.class);
	
	@Autowired
	private AreaDao areaDao;
	
	@Override
	@Transactional
	public Area saveAndModify(Area t) {
		return areaDao.save(t);
	}

	@Override
	@Transactional
	public boolean delete(Long id) {
		// Any exception from the DAO is swallowed and reported as false; true means the delete
		// returned without throwing.
		try {
			areaDao.delete(id);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public Area get(Long id) {
		// Returns whatever findOne gives for the id, which is null when no row matches.
		return areaDao.findOne(id);
	}

	@Override
	public List<Area> getAreaByAreaIdAndParentId(Long areaId,Integer parentId) {
		return areaDao.getAreaByAreaIdAndParentId(areaId,parentId);
	}

	@Override
	public List<Area> getAreaById(Long id) {
		return areaDao.getAreaById(id);
	}


}
