#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it,
# and creates the program's database, the tests' database and their user.
set -e
if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent 2>/dev/null; then
	service mariadb start >/dev/null || service mysql start >/dev/null
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS security CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
DROP DATABASE IF EXISTS security_test;
CREATE DATABASE security_test CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'security'@'localhost' IDENTIFIED BY 'security';
GRANT ALL PRIVILEGES ON security.* TO 'security'@'localhost';
GRANT ALL PRIVILEGES ON security_test.* TO 'security'@'localhost';
FLUSH PRIVILEGES;
SQL
