package com.tortevex.dao.attachment;

import com.tortevex.entity.attachment.Attachment;

import org.alqframework.orm.hibernate.BaseDao;

/**
 * 附件
 *
 */
public interface AttachmentDao extends BaseDao<Attachment>{
	
}
