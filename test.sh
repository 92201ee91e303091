#!/bin/sh
# Plays ticks through the loader stand-in and compares what the game prints.
pass=0 fail=0
check() {
	got=$(echo $(mvn -q -B compile exec:java -Dexec.args="$2" 2>&1 | sed 's/\x1b\[0m//g'))
	if [ "$got" = "$3" ]; then pass=$((pass + 1)); else fail=$((fail + 1)); echo "FAIL $1: $got"; fi
}
check "build-up" "walk,sprint walk,sprint walk,sprint,jump walk,sprint" "true 0.1027 true 0.1052 true 0.1052 true 0.1074"
check "fade" "walk,sprint walk walk walk,sneak walk,sprint fly walk" \
	"true 0.1027 false 0.1027 false 0.1022 false 0.1000 true 0.1027 false 0.1000 false 0.1000"
check "hold to sprint" "walk,sprint walk walk,sprint,sneak" "true 0.1027 false 0.1027 false 0.1000"
echo "$pass passed, $fail failed"
[ $fail = 0 ]
