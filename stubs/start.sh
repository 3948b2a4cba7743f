#!/usr/bin/env bash
# Starts the app for a person: the servers of stubs/servers.sh holding DATA.json, then the
# device detail screen for DEVICE_ID under Robolectric, printing what it shows.
# Usage: bash stubs/start.sh DATA.json DEVICE_ID
set -eu
usage="usage: bash stubs/start.sh DATA.json DEVICE_ID"
here=$(dirname "$0")
bash "$here/servers.sh" "${1:?$usage}"
mvn -q -f "$here/../pom.xml" test -Dtest=ShowDevice -Ddevice="${2:?$usage}"
