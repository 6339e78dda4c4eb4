/*
 * Attachment service that passes each call to AttachmentDao. The class-level read-only transaction
 * covers get, while saveAndModify and delete override it with a writable one.
 */
package com.tortevex.service.impl.attachment;

import com.tortevex.dao.attachment.AttachmentDao;
import com.tortevex.entity.attachment.Attachment;
import com.tortevex.service.attachment.AttachmentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class AttachmentServiceImpl implements AttachmentService {

	@Autowired
	private AttachmentDao attachmentDao;

	@Override
	@Transactional
	public Attachment saveAndModify(Attachment attachment) {
		// Returns the instance the DAO hands back, which callers should use, since it carries the
		// generated id.
		return attachmentDao.save(attachment);
	}

	@Override
	@Transactional
	public boolean delete(Long id) {
		// Any exception thrown by the DAO call is caught and reported as false instead of
		// propagating.
		try {
			attachmentDao.delete(id);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public Attachment get(Long id) {
		return attachmentDao.findOne(id);
	}
}
