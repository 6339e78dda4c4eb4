/*
 * Service contract for Attachment entities, adding nothing beyond what BaseService declares.
 */
package com.tortevex.service.attachment;

import com.tortevex.entity.attachment.Attachment;

import org.alqframework.orm.BaseService;

public interface AttachmentService extends BaseService<Attachment>{

}
