#!/usr/bin/env bash
# Starts, on this machine, the servers that the app talks to, after stopping any that
# this script started before:
# - the Firebase stand-in (firebase/server.js), holding the tree of the given data file;
# - the real parse-server from npm, on a fresh database of Debian's PostgreSQL,
#   with the app id and client key of the app's settings (its default container).
# Usage: bash stubs/servers.sh DATA.json
set -eu
data=$(realpath "${1:?usage: bash stubs/servers.sh DATA.json}")
cd "$(dirname "$0")"
settings=../assets/tagmanager/GTM-XXXXXX.json
setting() { node -p "require('$settings').$1"; }
[ -d node_modules ] || npm ci --no-audit --no-fund
mkdir -p run
for pid in run/*.pid; do
  [ -f "$pid" ] && kill "$(cat "$pid")" 2>/dev/null || true
done
sleep 1

node firebase/server.js "$data" "$(setting "FIREBASE_URL.split(':')[2]")" >run/firebase.log 2>&1 &
echo $! >run/firebase.pid

read -r version cluster _ < <(pg_lsclusters -h | head -n 1)
pg_ctlcluster "$version" "$cluster" start >/dev/null 2>&1 || true
su postgres -c "psql -q" <<'SQL'
DROP DATABASE IF EXISTS findme;
DROP ROLE IF EXISTS findme;
CREATE ROLE findme LOGIN PASSWORD 'findme';
CREATE DATABASE findme OWNER findme;
SQL
PARSE_SERVER_LOGS_FOLDER=run/logs node_modules/.bin/parse-server --port "$(setting "PARSE_SERVER_URL.split(':')[2].split('/')[0]")" \
  --mountPath /parse --appId "$(setting PARSE_APP_ID)" --clientKey "$(setting PARSE_CLIENT_KEY)" \
  --masterKey findme-master --allowClientClassCreation true \
  --databaseURI postgres://findme:findme@localhost/findme >run/parse.log 2>&1 &
echo $! >run/parse.pid

for _ in $(seq 60); do
  grep -q "server on" run/firebase.log && grep -q "running on" run/parse.log && break
  sleep 1
done
echo "servers up: Firebase stand-in ($(setting FIREBASE_URL)), parse-server ($(setting PARSE_SERVER_URL))"
