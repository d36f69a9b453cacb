#!/bin/sh
# Stand-in for the vario device, which is not here: prints altitude readings in metres, one a line,
# about 20 a second, a slow climb with some noise, until it is stopped.
awk 'BEGIN { srand(); for (n = 0; ; n++) { printf "%.2f\n", 500 + n * 0.02 + rand() - 0.5; fflush(); system("sleep 0.05") } }'
