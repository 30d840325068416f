#!/usr/bin/env bash
# Starts the app in its host: the MQTT broker, then host.StartApp under Robolectric (it starts the
# stand-in server itself, launches WelcomeActivity and prints what the screen shows).
set -euo pipefail
cd "$(dirname "$0")"
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
    mosquitto -c .ci/mosquitto.conf -d
fi
mvn -B -q --no-transfer-progress test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
