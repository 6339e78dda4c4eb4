-- 初始数据，每次启动时执行，可重复执行：已有的行不变
INSERT IGNORE INTO icon (id, createdTime, updateTime, urlicon) VALUES
 (1, NOW(), NOW(), 'icon-sys.png'), (2, NOW(), NOW(), 'icon-edit.png'), (3, NOW(), NOW(), 'icon-add.png'),
 (4, NOW(), NOW(), 'icon-remove.png'), (5, NOW(), NOW(), 'icon-search.png'), (6, NOW(), NOW(), 'icon-save.png');

INSERT IGNORE INTO one_menu (id, createdTime, updateTime, name, isShow) VALUES (1, NOW(), NOW(), '后台管理', 1);

INSERT IGNORE INTO resource (id, createdTime, updateTime, resourceName, resourceRealName, resourceUrl, resourceLevel, isMenu, icon_id, pid, oneMenuId) VALUES
 (1, NOW(), NOW(), 'system', '系统管理', NULL, 0, 0, 1, NULL, 1),
 (2, NOW(), NOW(), 'resource-list', '资源管理', '/resource/resource-list', 1, 0, 2, 1, 1),
 (3, NOW(), NOW(), 'role-list', '角色管理', '/role/role-list', 1, 0, 2, 1, 1),
 (4, NOW(), NOW(), 'constanttype-list', '常量管理', '/constanttype/constanttype-list', 1, 0, 2, 1, 1),
 (5, NOW(), NOW(), 'sensitivity-list', '敏感词管理', '/sensitivity/sensitivity-list', 1, 0, 2, 1, 1),
 (6, NOW(), NOW(), 'update-list', '软件更新', '/update/update-list', 1, 0, 2, 1, 1);

INSERT IGNORE INTO role (id, createdTime, updateTime, name, descript) VALUES (1, NOW(), NOW(), 'SUPERADMIN', '超级管理员');
INSERT INTO role_resource (role_id, resource_id)
 SELECT 1, r.id FROM resource r WHERE NOT EXISTS (SELECT 1 FROM role_resource rr WHERE rr.role_id = 1 AND rr.resource_id = r.id);

INSERT IGNORE INTO user (id, createdTime, updateTime, userName, userPassword, role_id) VALUES (1, NOW(), NOW(), 'admin', 'admin123', 1);

INSERT IGNORE INTO constant_type (id, createdTime, updateTime, typeName) VALUES (1, NOW(), NOW(), '系统常量');
INSERT IGNORE INTO constant_manager (id, createdTime, updateTime, englishName, constantValue, isMemory, constantType_id) VALUES
 (1, NOW(), NOW(), 'BAIDUBATCH', '10', 1, 1),
 (2, NOW(), NOW(), 'BAIDUPUSHURL', 'http://localhost:8090/rest/3.0/push/tags', 1, 1),
 (3, NOW(), NOW(), 'BAIDUAPIKEY', 'apikey', 1, 1),
 (4, NOW(), NOW(), 'BAIDUSECRETKEY', 'secretkey', 1, 1);

-- logback 的 DBAppender 所需的另两张表（logging_event 由实体 LoggingEvent 生成）
CREATE TABLE IF NOT EXISTS logging_event_property (
 event_id BIGINT NOT NULL, mapped_key VARCHAR(254) NOT NULL, mapped_value TEXT,
 PRIMARY KEY (event_id, mapped_key), FOREIGN KEY (event_id) REFERENCES logging_event (event_id));
CREATE TABLE IF NOT EXISTS logging_event_exception (
 event_id BIGINT NOT NULL, i SMALLINT NOT NULL, trace_line VARCHAR(254) NOT NULL,
 PRIMARY KEY (event_id, i), FOREIGN KEY (event_id) REFERENCES logging_event (event_id));
