#!/bin/sh
# Installs (when missing), starts and prepares the MariaDB and PostgreSQL servers that the tests
# and the example use: on each a database jdae and a user jdae with the password jdae, reached
# over TCP on 127.0.0.1. Run as root; running it again changes nothing.
set -e
missing=""
dpkg -s mariadb-server >/dev/null 2>&1 || missing="$missing mariadb-server"
dpkg -s postgresql >/dev/null 2>&1 || missing="$missing postgresql"
if [ -n "$missing" ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y $missing
fi
service mariadb start
service postgresql start

mysql -e "CREATE DATABASE IF NOT EXISTS jdae;
CREATE USER IF NOT EXISTS 'jdae'@'127.0.0.1' IDENTIFIED BY 'jdae';
CREATE USER IF NOT EXISTS 'jdae'@'localhost' IDENTIFIED BY 'jdae';
GRANT ALL ON jdae.* TO 'jdae'@'127.0.0.1';
GRANT ALL ON jdae.* TO 'jdae'@'localhost';"

su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='jdae'\"" | grep -q 1 \
	|| su postgres -c "psql -c \"CREATE USER jdae PASSWORD 'jdae'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='jdae'\"" | grep -q 1 \
	|| su postgres -c "createdb -O jdae jdae"

mysql jdae < "$(dirname "$0")/../example/schema.sql"
