(function () {
  document.querySelectorAll('a[href^="ninarupockebookmark"]').forEach(function (link) {
    link.classList.add('is-favorite');
  });
})();
